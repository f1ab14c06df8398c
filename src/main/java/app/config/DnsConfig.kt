/*
 * Holds the account id, access key and secret, the list of domain names and a timeout for the
 * domain hosting system, with equality, hashing and text form computed from all five fields.
 */
package app.config

class DnsConfig(
    // 域名托管系统的accountID
    var accountId: String = "",

    // 域名托管系统的accountAccessKey
    var accountAccessKey: String = "",

    // 域名托管系统的accountAccessSecret
    var accountAccessSecret: String = "",

    // 域名列表
    var dnsList: Array<String> = emptyArray(),

    // 请求超时时间
    val timeOut: Int = 0
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DnsConfig) return false

        if (accountId != other.accountId) return false
        if (accountAccessKey != other.accountAccessKey) return false
        if (accountAccessSecret != other.accountAccessSecret) return false
        // Compares the array contents rather than their references.
        if (!dnsList.contentEquals(other.dnsList)) return false
        if (timeOut != other.timeOut) return false

        return true
    }

    /**
     * Uses contentHashCode for the array so that configs equal under contentEquals also hash
     * alike. The array's own hashCode is identity-based and would break that match.
     */
    override fun hashCode(): Int {
        var result = accountId.hashCode()
        result = 31 * result + accountAccessKey.hashCode()
        result = 31 * result + accountAccessSecret.hashCode()
        result = 31 * result + dnsList.contentHashCode()
        // timeOut defaults to 0 and is added unchanged as the last term.
        result = 31 * result + timeOut
        return result
    }

    override fun toString(): String {
        // contentToString prints the array elements, such as [a, b], rather than the array's type
        // and identity hash.
        return "DnsConfig(accountId=$accountId, accountAccessKey=$accountAccessKey, accountAccessSecret=$accountAccessSecret, dnsList=${dnsList.contentToString()}, timeOut=$timeOut)"
    }


}
