/*
 * Shared types for source events: a dispatcher fixes the window index and period that each event
 * is reported with, and listeners receive those two alongside the load data.
 */
package app.dispatch

/** Identifies a media period that an event belongs to. */
class PeriodKey

/** The data of a load that a source event reports. */
class LoadEventData

/** A source's dispatcher: the window index and the period that its events carry. */
class SourceEventDispatcher(@JvmField val windowIndex: Int, @JvmField val period: PeriodKey?)

/** The caller's listener for source events. */
interface SourceEventListener {
    fun onSourceEvent(windowIndex: Int, period: PeriodKey?, loadData: LoadEventData?)
}

/** Told the outcome of scheduling an event: null once it is stored, else the failure. */
interface ScheduleCallback {
    fun onSchedule(error: Exception?)
}
