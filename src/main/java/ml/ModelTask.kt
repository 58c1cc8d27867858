package ml

/** The tasks the on-device model runs. */
enum class ModelTask { MTML_APP_EVENT_PREDICTION }
