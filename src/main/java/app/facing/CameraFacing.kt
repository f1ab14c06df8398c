package app.facing

/**
 * camera facing, front or back
 */
enum class CameraFacing(val value: Int) {
    /**
     * Direction the camera faces relative to device screen.
     */
    FRONT(0),

    /**
     * Direction the camera faces relative to device screen.
     */
    BACK(1);
}
