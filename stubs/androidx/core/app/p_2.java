// Stand-in for AndroidX core's share-intent builder, under the name the code calls.
package androidx.core.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class p_2 {

    private final Intent send = new Intent(Intent.ACTION_SEND);
    private CharSequence title;

    /**
     * The activity is ignored; ShareCompat.IntentBuilder records the caller in the intent's
     * extras.
     */
    public static p_2 d(Activity activity) {
        return new p_2();
    }

    public p_2 h(String type) {
        send.setType(type);
        return this;
    }

    public p_2 g(Uri stream) {
        send.putExtra(Intent.EXTRA_STREAM, stream);
        return this;
    }

    public p_2 f(CharSequence title) {
        this.title = title;
        return this;
    }

    /** The chooser around the ACTION_SEND intent, which may read its stream. */
    public Intent c() {
        send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return Intent.createChooser(send, title);
    }
}
