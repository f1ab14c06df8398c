/*
 * Holds the inputs for one chat upload; uploadMessage reads only content, sender and file, and
 * Builder gathers the values step by step.
 */
package chat.service

import java.io.File

class MsgParams(
    var content: String?,
    var sender: String?,
    var title: String?,
    var source: String?,
    var extra: String?,
    var file :File?
) {


    /**
     * The setters return Unit, so calls cannot be chained; a field left unset is null in the
     * result, and build() can be called again for another instance made from the current values.
     */
    class Builder(){
        private  var content: String?  = null
        private  var sender :String?   = null
        private  var title  :String?    = null
        private  var source  :String?   = null
        private  var extra  :String?    = null
        private var file : File? = null

        fun setFile(file: File?){
            this.file = file
        }
        fun setContent(content: String?){
            this.content = content
        }
        fun setSender(sender: String?){
            this.sender = sender
        }
        fun setTitle(title: String?){
            this.title = title
        }
        fun setSource(source:String?){
            this.source = source
        }
        fun setExtra(extra: String?){
            this.extra = extra
        }
        fun build(): MsgParams{
            return MsgParams(
                content,
                sender,
                title,
                source,
                extra,
                file
            )
        }
    }

    companion object
}
