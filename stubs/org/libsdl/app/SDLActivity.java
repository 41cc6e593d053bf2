// Stand-in for SDL's activity, which hosts the LÖVE engine; the engine is not rebuilt here.
// Its onCreate makes only the layout where the engine's surface would sit.
package org.libsdl.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class SDLActivity extends Activity {

    protected static ViewGroup mLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLayout = new RelativeLayout(this);
        setContentView(mLayout);
    }
}
