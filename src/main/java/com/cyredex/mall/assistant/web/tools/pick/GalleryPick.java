/*
 * Opens GalleryFinal's single-picture gallery under requestCode, and callback receives the pick.
 * GalleryFinal is initialised with the application instance on every call, before the gallery
 * opens.
 */
package com.cyredex.mall.assistant.web.tools.pick;

import cn.finalteam.galleryfinal.GalleryFinal;

import com.cyredex.mall.assistant.EMartApp;

/**
 * Picks one picture from the gallery.
 */
public class GalleryPick {

    public static void pick(int requestCode, GalleryFinal.OnHanlderResultCallback callback) {
        GalleryFinal.init(EMartApp.Companion.getInstance());
        GalleryFinal.openGallerySingle(requestCode, callback);
    }
}
