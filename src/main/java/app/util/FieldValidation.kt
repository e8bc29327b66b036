package app.util

private val EMAIL_PATTERN = Regex("[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}")
private val MOBILE_PATTERN = Regex("[0-9]{10}")

/**
 * The rule of each field type, in step with its error text: an email address, a password of at
 * least 6 characters, any text that is not blank, or a 10-digit mobile number.
 */
fun isValidInput(text: String, type: FieldType): Boolean = when (type) {
    FieldType.EMAIL -> EMAIL_PATTERN.matches(text.trim())
    FieldType.PASSWORD -> text.length >= 6
    FieldType.EMPTY -> text.isNotBlank()
    FieldType.MOBILE -> MOBILE_PATTERN.matches(text)
}
