package sync

import android.os.ConditionVariable

/** A gate that waiting threads pass once it is opened. */
class ConditionGate : ConditionVariable()
