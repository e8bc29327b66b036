/*
 * Shares text to any target or to WhatsApp; each call returns a Boolean.
 */
package app.util

interface TextShareTarget {
    fun shareText(text: String): Boolean
    fun shareToWhatsApp(text: String): Boolean
}
