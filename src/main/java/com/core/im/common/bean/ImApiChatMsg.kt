/*
 * Models a chat message as nested beans. The top-level envelope holds the sender, client type,
 * server and client message ids, send time and an ext string. The body holds the content plus
 * optional nested objects for chakra counters, a sender profile and special effects. There are no
 * methods. Every field is a mutable var that defaults to null, zero or false, so a value never set
 * reads as that default. The block comments show sample values in JSON form.
 */
package com.core.im.common.bean

import com.core.common.bean.BaseBean

open class ImApiChatMsg : BaseBean() {
    var body: BodyBean? = null
    /**
     * This numeric type is separate from body.msgType, which is held as a String; the two are not
     * linked anywhere here.
     */
    var type: Int = 0
    var from: String? = null
    var fromclienttype: Int = 0
    var msgid: String? = null
    var sendtime: Long = 0
    var msgidclient: String? = null
    /**
     * ext is kept as a single raw string, unlike the map-typed extension fields in the chat room
     * beans.
     */
    var ext: String? = null

    /*--------------------------子类------------------------------*/

    class BodyBean : BaseBean() {
        /**
         * content : 1
         * msgType : 1
         * extension : +5000
         * chakra : {"award":0,"round":0,"chakra_cur":0,"red_countdown":0,"small_team_id":0,"chakra_total":0}
         * ts : 4564513
         */

        var content: String? = null
        /**
         * Typed as a String even though the sample above shows a number.
         */
        var msgType: String? = null
        var extension: String? = null
        var chakra: ChakraBean? = null
        var ts: Long = 0
        /**
         * The SpecialEffect wrapper has an inner field that is also named special_effect, which
         * holds the effect assets.
         */
        var special_effect: SpecialEffect? = null
        var url: String? = null
        var toAccount: String? = null
        var msg: String? = null
        /**
         * Full sender profile, richer than the MemberBean inside SpecialEffect.
         */
        var member: NimChatRoomMember? = null
        var count: Int = 0
        class ChakraBean : BaseBean() {
            /**
             * award : 0
             * round : 0
             * chakra_cur : 0
             * red_countdown : 0
             * small_team_id : 0
             * chakra_total : 0
             */

            var award: Int = 0
            var round: Int = 0
            var chakra_cur: Int = 0
            var red_countdown: Int = 0
            var small_team_id: Int = 0
            var chakra_total: Int = 0
        }

        /**
         * Holds both a numeric member_id and a string id; nothing here ties one to the other.
         */
        class NimChatRoomMember : BaseBean() {
            var member_id: Int = 0
            /**
             * activity : {"ksong":{"rank":0}}
             * age : 25
             * nickname : 757
             * sex : 0
             * member_id : 1
             * height : 0
             * noble : 0
             * is_noble_stealth : false
             */
            var activity: ActivityBean? = null
            var age: Int = 0
            var avatar_url: String? = null
            var nickname: String? = null
            var id: String? = null
            var sex: Int = 0
            var height: Int = 0
            /**
             * Typed as Any? even though the sample shows 0, so callers must check its runtime type
             * before using it as a number.
             */
            var noble: Any? = null
            var isIs_trump: Boolean = false
            var isIs_noble_stealth: Boolean = false
            var brand: BrandBean? = null
            var current_location: CurrentLocationBean? = null

            class ActivityBean : BaseBean() {
                /**
                 * ksong : {"rank":0}
                 */

                var ksong: KsongBean? = null

                class KsongBean : BaseBean() {
                    /**
                     * rank : 0
                     */

                    var rank: Int = 0
                }
            }

            class BrandBean : BaseBean() {
                var decorate: String? = null
            }

            class CurrentLocationBean : BaseBean() {
                var city: String? = null
                var province: String? = null
                var district: String? = null
            }
        }

        class SpecialEffect : BaseBean() {
            var special_effect: SpecialEffectBean? = null
            var member: MemberBean? = null
            var isGuardian_angel: Boolean = false
            var isIs_noble_stealth: Boolean = false

            class SpecialEffectBean : BaseBean() {
                var svga_name: String? = null
                var background: String? = null
                var decorate: String? = null
                var animation: String? = null
                var decorate2: String? = null
                /**
                 * Defaults to 0 when no value is set.
                 */
                var show_time: Int = 0
            }

            /**
             * Lighter profile with no activity, brand or location fields.
             */
            class MemberBean : BaseBean() {
                var avatar_url: String? = null
                var id: String? = null
                var member_id: Int = 0
                var nickname: String? = null
                var sex: Int = 0
                var age: Int = 0
                var height: Int = 0
                var isIs_trump: Boolean = false
            }
        }
    }
}
