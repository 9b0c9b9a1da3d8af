package app.snackbar;

/**
 * An entry of the selection dialogs and lists: the text shown, the code it stands for and an
 * optional colour for its content (null keeps the default). A Java interface, so Kotlin callers
 * read it as properties (item.selectionName) and Java callers through the getters.
 */
public interface SelectionItem {
    String getSelectionName();

    String getSelectionCode();

    default Integer getContentColor() {
        return null;
    }
}
