/*
 * Wraps a controller and a case number as a no-argument function that sends one editor event and
 * returns Unit.
 */
package app.editor2

class ControllerAction(
    private val controller: TaskEditorController,
    private val caseIndex: Int
): () -> Any {

    override fun invoke(): Any {
        // Cases 1 and 2 both send AutoSave, and any number not listed decreases the text size.
        when(caseIndex){
            1->controller.sendEvent(AutoSave)
            2->controller.sendEvent(AutoSave)
            3->controller.sendEvent(ShowReminders)
            4->controller.sendEvent(SaveRequested)
            5->controller.sendEvent(ToggleSizeButtons)
            6->controller.sendEvent(IncreaseTextSize)
            else->controller.sendEvent(DecreaseTextSize)
        }
        return Unit
    }
}
