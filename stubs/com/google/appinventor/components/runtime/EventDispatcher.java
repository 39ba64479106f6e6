// Stand-in for App Inventor's EventDispatcher: hands a component's event to the screens registered for it.
package com.google.appinventor.components.runtime;

import java.util.ArrayList;
import java.util.List;

public final class EventDispatcher
{
  private static final List<Object[]> registrations = new ArrayList<>();

  public static void registerEventForDelegation(Form form, String componentName, String eventName)
  {
    registrations.add(new Object[] {form, componentName, eventName});
  }

  public static void unregisterEventForDelegation(Form form, String componentName, String eventName)
  {
    registrations.removeIf(r -> r[0] == form && r[1].equals(componentName) && r[2].equals(eventName));
  }

  public static boolean dispatchEvent(Component component, String eventName, Object... args)
  {
    Form form = component.$form();
    boolean handled = false;
    for (Object[] r : registrations.toArray(new Object[0][]))
      if (r[0] == form && r[2].equals(eventName) && form.dispatchEvent(component, (String) r[1], eventName, args))
        handled = true;
    form.dispatchGenericEvent(component, eventName, !handled, args);
    return handled;
  }
}
