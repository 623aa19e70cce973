package com.zenvevia.battle_ninja_clicker;

// Device stand-in for the tests: Robolectric has no EGL to ask whether OpenGL ES 2.0 is there, so this
// shadow of libGDX's AndroidGraphics answers yes, as a device with GLES 2.0 does.

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = AndroidGraphics.class, isInAndroidSdk = false)
public class ShadowAndroidGraphics {

    @Implementation
    protected boolean checkGL20() {
        return true;
    }
}
