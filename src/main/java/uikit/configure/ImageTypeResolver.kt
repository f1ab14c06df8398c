/*
 * Maps an image URL to a type by its file suffix, checking png, svga, jpg or jpeg, then webp, and
 * returning null otherwise.
 */
package uikit.configure

object ImageTypeResolver {

    enum class ImageType { JPG, PNG, SVGA, WEBP }

    /**
     * 获取图片链接的类型
     * @param imageURL 图片链接
     */
    fun resolveType(imageURL: String): ImageType? {
        // endsWith is case-sensitive and looks at the whole string, so "a.PNG" or "a.png?x=1"
        // resolve to null.
        if (imageURL.endsWith(".png")) {
            return ImageType.PNG
        }
        if (imageURL.endsWith(".svga")) {
            return ImageType.SVGA
        }

        if (imageURL.endsWith(".jpg") || imageURL.endsWith(".jpeg")) {
            return ImageType.JPG
        }

        if (imageURL.endsWith(".webp")) {
            return ImageType.WEBP
        }
        return null
    }

    // 判断是否JPG图片
    fun isJpg(imageURL: String): Boolean {
        return ImageType.JPG == resolveType(imageURL)
    }

    // 判断是否PNG图片
    fun isPng(imageURL: String): Boolean {
        return ImageType.PNG == resolveType(imageURL)
    }

    // 判断是否SVGA链接
    fun isSvga(imageURL: String): Boolean {
        return ImageType.SVGA == resolveType(imageURL)
    }

}
