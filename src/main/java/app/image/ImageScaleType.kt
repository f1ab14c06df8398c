/*
 * Picks how a loaded image is fitted; AUTO follows the view's scaleType.
 */
package app.image

enum class ImageScaleType {
    AUTO,
    FIT_CENTER,
    CENTER_CROP,
    CENTER_INSIDE,
}
