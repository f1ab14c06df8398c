package app.util

object SignUtils {

    fun buildSignature(params: Map<String, String?>): String {
        val secretKey = "YOUR_SIGN_KEY"
        val map = params + ("SignKey" to secretKey)
        // 2、Spell all parameters in ASCII ascending alphabetical order to form a string paramStr
        // then perform MD5 encryption
        // to generate the sign signature
        val paramStr = map.keys.sorted().joinToString(separator = "&") {
            val v = map[it]
            "$it=$v"
        }
        // 2.1、Calculate the dynamic iteration count
        val iterationCount = (map["Noncestr"]?.sumOf { it.code } ?: 0) % 5 + 1
        // 2.2、Dynamic cutting position
        val position = map["Timestamp"]?.let { it.toInt() % 77 % paramStr.length } ?: 0


        // 3、sign signature encryption
        val cutPrefix = paramStr.substring(0, position)
        val cutSuffix = paramStr.substring(position)
        var signature = cutSuffix + cutPrefix
        for (i in 0 until iterationCount) {
            signature = UrlKeyGenerator.getStringMd5(signature + i) ?: ""
        }

        return signature
    }
}
