package com.tallalix.zxing.camera.open;

/**
 * Represents the physical camera positioned opposite to the screen (pointing out of the device,
 * to the side typically with the hardware shutter button), or facing the same direction as the
 * screen (a.k.a. the "selfie-camera", pointing toward the user).
 */
public enum CameraFacing {

    /**
     * Direction the camera faces relative to device screen.
     */
    BACK,
    /**
     * Only the two directions exist, so a switch over this enum needs exactly these two cases.
     */
    FRONT
}
