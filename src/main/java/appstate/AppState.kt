package appstate

/** Whether the app has a started activity (RUNNING) or not (BACKGROUND); see EdafApplication.state. */
enum class AppState {
    RUNNING,
    BACKGROUND
}
