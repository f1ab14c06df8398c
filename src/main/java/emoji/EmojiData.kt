package emoji

import app.emoji.EmojiManager

/**
 * The emoji codes a text can hold ("[smile]"), one per emoji the app knows (EmojiManager's loaded emojis).
 */
object EmojiData {
    val NEW_DATA: Set<String>
        get() = EmojiManager.getEmojiByKey().keys
}
