package player

/** The player commands, by code, that are available. */
class CommandSet(@JvmField val commands: Set<Int>)
