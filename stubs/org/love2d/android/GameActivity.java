// Stand-in for the LÖVE engine's activity; the engine is not rebuilt here.
package org.love2d.android;

import org.libsdl.app.SDLActivity;

public class GameActivity extends SDLActivity {
}
