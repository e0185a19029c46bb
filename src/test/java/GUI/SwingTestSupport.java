/*
 * Helpers for Swing tests: showing polls the open windows for one of a given type, all collects
 * components depth-first, and button picks one of those components by its text.
 */
package GUI;

import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

/** Finds the program's windows and components, and works them on the event thread. */
public class SwingTestSupport {

    public static void onEdt(Runnable action) throws Exception {
        SwingUtilities.invokeAndWait(action);
    }

    /**
     * Up to 100 tries, 100 ms apart, so a window has about ten seconds to show.
     */
    public static <T extends Window> T showing(Class<T> type) throws Exception {
        for (int tries = 0; tries < 100; tries++) {
            // Running an empty task and waiting for it lets the events queued before it be handled
            // first.
            onEdt(() -> { });
            for (Window window : Window.getWindows())
                if (type.isInstance(window) && window.isShowing())
                    return type.cast(window);
            Thread.sleep(100);
        }
        // fail throws, so nothing is returned here.
        return fail("no " + type.getSimpleName() + " is showing");
    }

    public static <T extends Component> List<T> all(Container container, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component component : container.getComponents()) {
            if (type.isInstance(component))
                found.add(type.cast(component));
            // Every Swing component is a Container, so the search descends into each one, visiting
            // a parent before its children.
            if (component instanceof Container)
                found.addAll(all((Container) component, type));
        }
        return found;
    }

    public static AbstractButton button(Container container, String text) {
        for (AbstractButton button : all(container, AbstractButton.class))
            if (button.getText().equals(text))
                return button;
        return fail("no button " + text);
    }
}
