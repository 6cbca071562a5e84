package app.dialogs

/**
 * The two ways out of ConflictDialogFragment: keep the partner and pick another time, or go back
 * and pick another partner.
 */
interface ConflictActionListener {
    fun onBookSamePartner()
    fun onBookAnotherTime()
}
