/*
 * Two offline-pack switch states, each with a string value and a description.
 */
package offline

enum class OfflinePackSwitch(val value:String ,val desc:String){
    ON("on","离线包开关打开"),
    OFF("off","离线包开关关闭");

}
