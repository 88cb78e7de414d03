package com.velvania.shopper.util

object ConstantValues {
    /* Google Scene Viewer: AR through Google Play Services for AR, 3D view through the Google app */
    const val SCENE_VIEWER_URL = "https://arvr.google.com/scene-viewer/1.0"
    const val AR_MODEL_PACKAGE = "com.google.ar.core"
    const val THREED_VIEW_PACKAGE = "com.google.android.googlequicksearchbox"
}
