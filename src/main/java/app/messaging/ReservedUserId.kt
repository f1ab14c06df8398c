/*
 * Pairs each reserved numeric user id with a fixed string id. The first four use numbers 10000 to
 * 10003, and the last three use single-digit numbers.
 */
package app.messaging

enum class ReservedUserId(val userId: Int, val encryptUserId: String) {

    USER_ID_SYSTEM(10000, "fdfa5790b20cebd20cbe35b686ffdd20"),
    USER_ID_CUSTOMER_SERVICE(10001, "ae3c33e53c75b1206a162eca61c2d3b7"),
    USER_ID_CALL_RECORD(10002, "2d472d49b128ef094bc954e41f826272"),
    USER_ID_TEAM(10003, "9542a6bf4faf81643c6086731014ea77"),


    /** app代码临时mock的ID */
    USER_ID_SAY_HELLO(1, "SAY_HELLO_MOCK_ID"),
    USER_ID_VISITORS(2, "VISITORS_MOCK_ID"),
    USER_ID_INTERACTION(2, "INTERACTION_MOCK_ID")

}
