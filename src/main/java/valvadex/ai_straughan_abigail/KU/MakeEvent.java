/*
 * Builds a screen whose text boxes, switch and button collect one event and append it as a
 * five-item list to the list TinyDB1 keeps under "events", then close the screen. Form.onCreate
 * calls $define, which first records globals, after-creation thunks, handlers and components in
 * pending lists and then replays them in a fixed order. During the replay each component is
 * created reflectively, assigned to its public field and bound by name in the form environment.
 * Events arrive through EventDispatcher into dispatchEvent, which applies the procedure bound
 * under "component$event". Static lambdas reach the screen through the static MakeEvent field, and
 * handlers share events and allDay through globalVarEnvironment.
 */
package valvadex.ai_straughan_abigail.KU;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;

import com.google.appinventor.components.runtime.Button;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.ComponentContainer;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.Label;
import com.google.appinventor.components.runtime.Switch;
import com.google.appinventor.components.runtime.TextBox;
import com.google.appinventor.components.runtime.TinyDB;

import gnu.expr.ModuleMethod;
import gnu.mapping.Procedure;
import gnu.mapping.Symbol;
import gnu.mapping.Values;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * The MakeEvent screen: makes an event from its text boxes and adds it to the events kept in TinyDB1.
 */
public class MakeEvent extends Form
{
  /**
   * Latest screen to run $define; the static lambdas reach components only through it, so a second
   * opening points them at the new screen.
   */
  public static MakeEvent MakeEvent;
  /**
   * Keys of globalVarEnvironment; valueOf returns one object per name, so a symbol made elsewhere
   * from the same name finds the same entry.
   */
  private static final Symbol EVENTS = Symbol.valueOf("g$events");
  private static final Symbol ALL_DAY = Symbol.valueOf("g$allDay");
  public MakeEvent$frame $frame;
  public Label TitleLabel;
  public TextBox NameTextBox;
  public TextBox DateTextBox;
  public TextBox LocationTextBox;
  public TextBox DescriptionTextBox;
  public Switch Switch1;
  public TextBox StartTimeTextBox;
  public TextBox EndTimeTextBox;
  public Label MessageLabel;
  public Button Donewitheventbutton;
  public TinyDB TinyDB1;
  /**
   * Holds the screen under "MakeEvent", each component under its field name, and each handler
   * procedure under "component$event".
   */
  private final Map<Symbol, Object> formEnvironment = new HashMap<>();
  private final Map<Symbol, Object> globalVarEnvironment = new HashMap<>();
  /**
   * Pending registrations recorded in the first half of $define and replayed in its second half:
   * events hold {component name, event name}, components {container symbol, class, field name,
   * init thunk}, globalVars {symbol, value thunk}.
   */
  private final List<Object[]> events = new ArrayList<>();
  private final List<Object[]> components = new ArrayList<>();
  private final List<Object[]> globalVars = new ArrayList<>();
  private final List<Object> formDoAfterCreation = new ArrayList<>();

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // $frame must exist before super.onCreate, because the Form calls $define from there and every
    // ModuleMethod built in method() is bound to this frame.
    $frame = new MakeEvent$frame();
    $frame.$main = this;
    super.onCreate(savedInstanceState);
  }

  /**
   * Nothing is created until the loops below, so registration order is execution order and, for
   * components, the top-to-bottom order of the column.
   */
  @Override
  public void $define()
  {
    addToGlobalVars(Symbol.valueOf("*the-null-value*"), method(18, "lambda2"));
    addToGlobalVars(EVENTS, method(20, "lambda3"));
    addToGlobalVars(ALL_DAY, method(21, "lambda4"));
    addToFormDoAfterCreation(method(22, "lambda5"));
    // Binds "MakeEvent$Initialize"; the Form dispatches Initialize only after $define returns, so
    // TinyDB1 exists by then.
    handler("MakeEvent", "Initialize", 23);
    component(Label.class, "TitleLabel", 25, "lambda7");
    component(TextBox.class, "NameTextBox", 27, "lambda9");
    component(TextBox.class, "DateTextBox", 29, "lambda11");
    component(TextBox.class, "LocationTextBox", 31, "lambda13");
    component(TextBox.class, "DescriptionTextBox", 33, "lambda15");
    component(Switch.class, "Switch1", 35, "lambda17");
    handler("Switch1", "Changed", 36);
    component(TextBox.class, "StartTimeTextBox", 38, "lambda19");
    component(TextBox.class, "EndTimeTextBox", 40, "lambda21");
    component(Label.class, "MessageLabel", 42, "lambda23");
    component(Button.class, "Donewitheventbutton", 44, "lambda25");
    handler("Donewitheventbutton", "Click", 45);
    component(TinyDB.class, "TinyDB1", 47, "lambda27");
    // Set before any thunk is applied, since the static lambdas dereference MakeEvent.
    MakeEvent = this;
    // Containers are looked up by the symbol "MakeEvent", so this binding must come before the
    // component loop. An unbound name gives Boolean.FALSE, and the cast to ComponentContainer
    // would then throw.
    addToFormEnvironment(Symbol.valueOf("MakeEvent"), this);
    // Registration only routes these event names to this screen; dispatchEvent finds the handler
    // later by name.
    for (Object[] event : events)
      EventDispatcher.registerEventForDelegation(this, (String) event[0], (String) event[1]);
    // Any Throwable stops the rest of setup at that point and shows the Runtime Error dialog, so
    // components after a failing one are never created.
    try
    {
      // Each thunk is applied once, in registration order, and its result becomes the variable's
      // starting value.
      for (Object[] var : globalVars)
        addToGlobalVarEnvironment((Symbol) var[0], ((Procedure) var[1]).apply0());
      // These run before any component exists, so they may touch the screen but not its
      // components.
      for (Object thunk : formDoAfterCreation)
        ((Procedure) thunk).apply0();
      for (Object[] c : components)
      {
        ComponentContainer container = (ComponentContainer) lookupInFormEnvironment((Symbol) c[0]);
        Object component = ((Class<?>) c[1]).getConstructor(ComponentContainer.class).newInstance(container);
        // getField finds only public fields, so each component field must be public and spelled
        // exactly as its registered name; otherwise NoSuchFieldException ends setup.
        getClass().getField((String) c[2]).set(this, component);
        // The binding lets dispatchEvent check which component an event came from. The field is
        // set before the init thunk runs because the thunk reads the component through MakeEvent.
        addToFormEnvironment(Symbol.valueOf((String) c[2]), component);
        ((Procedure) c[3]).apply0();
      }
    }
    catch (Throwable e)
    {
      processException(e);
    }
  }

  /**
   * Wraps a selector as a procedure on $frame; the selector decides what runs, while the name only
   * appears in error messages.
   */
  private ModuleMethod method(int selector, String name)
  {
    return new ModuleMethod($frame, selector, Symbol.valueOf(name));
  }

  /**
   * Every component here gets the screen itself as its container.
   */
  private void component(Class<?> type, String name, int selector, String lambda)
  {
    addToComponents(Symbol.valueOf("MakeEvent"), type, name, method(selector, lambda));
  }

  /**
   * Binds the handler under the same key lookupHandler builds and registers the pair for
   * delegation. For example, ("Switch1", "Changed", 36) binds "Switch1$Changed".
   */
  private void handler(String componentName, String eventName, int selector)
  {
    String name = componentName + "$" + eventName;
    addToFormEnvironment(Symbol.valueOf(name), method(selector, name));
    addToEvents(componentName, eventName);
  }

  /**
   * Replaces the starting list with what TinyDB1 holds under "events", so each opening appends to
   * the events saved before. When nothing is stored, the current value comes back as the default
   * and is kept.
   */
  public Object MakeEvent$Initialize() throws JSONException
  {
    addToGlobalVarEnvironment(EVENTS, TinyDB1.GetValue("events", globalVarEnvironment.get(EVENTS)));
    return Values.empty;
  }

  /**
   * Records the state for the click handler; the time boxes are hidden while the event is all day
   * and shown again when the switch is turned off.
   */
  public Object Switch1$Changed()
  {
    boolean on = Switch1.On();
    addToGlobalVarEnvironment(ALL_DAY, on);
    StartTimeTextBox.Visible(!on);
    EndTimeTextBox.Visible(!on);
    return Values.empty;
  }

  @SuppressWarnings("unchecked")
  public Object Donewitheventbutton$Click()
  {
    // An empty name only reveals the message; nothing is stored and the screen stays open.
    if (NameTextBox.Text().isEmpty())
    {
      MessageLabel.Visible(true);
      return Values.empty;
    }
    // Compares by identity with Boolean.FALSE; the autoboxed value from Switch1$Changed is that
    // cached instance, so an off switch selects the times. Off with 9:00 and 10:00 gives "9:00 -
    // 10:00"; on gives "All day".
    String time = globalVarEnvironment.get(ALL_DAY) != Boolean.FALSE ? "All day" : StartTimeTextBox.Text() + " - " + EndTimeTextBox.Text();
    // Appends to the very list held in globalVarEnvironment, then writes the whole list back. One
    // all-day event gives [["Fair","1 May","Park","Stalls","All day"]].
    List<Object> list = (List<Object>) globalVarEnvironment.get(EVENTS);
    list.add(Arrays.asList(NameTextBox.Text(), DateTextBox.Text(), LocationTextBox.Text(), DescriptionTextBox.Text(), time));
    TinyDB1.StoreValue("events", list);
    // Finishes only after the store, so the saved list already holds this event.
    finish();
    return Values.empty;
  }

  public void addToFormEnvironment(Symbol name, Object object)
  {
    androidLogForm("Adding " + name + " to the form environment");
    formEnvironment.put(name, object);
  }

  /**
   * Unbound names give Boolean.FALSE, which dispatchGenericEvent tests for as "not found".
   */
  public Object lookupInFormEnvironment(Symbol name)
  {
    return lookupInFormEnvironment(name, Boolean.FALSE);
  }

  /**
   * A name bound to null returns null rather than the default, since only containsKey decides.
   */
  public Object lookupInFormEnvironment(Symbol name, Object defaultValue)
  {
    return isBoundInFormEnvironment(name) ? formEnvironment.get(name) : defaultValue;
  }

  public boolean isBoundInFormEnvironment(Symbol name)
  {
    return formEnvironment.containsKey(name);
  }

  public void addToGlobalVarEnvironment(Symbol name, Object object)
  {
    globalVarEnvironment.put(name, object);
  }

  public void addToEvents(Object componentName, Object eventName)
  {
    events.add(new Object[] {componentName, eventName});
  }

  public void addToComponents(Object containerName, Object componentType, Object componentName, Object initThunk)
  {
    components.add(new Object[] {containerName, componentType, componentName, initThunk});
  }

  public void addToGlobalVars(Object var, Object valueThunk)
  {
    globalVars.add(new Object[] {var, valueThunk});
  }

  public void addToFormDoAfterCreation(Object thunk)
  {
    formDoAfterCreation.add(thunk);
  }

  /**
   * ("Donewitheventbutton", "Click") looks up "Donewitheventbutton$Click".
   */
  public Object lookupHandler(Object componentName, Object eventName)
  {
    return lookupInFormEnvironment(Symbol.valueOf(componentName + "$" + eventName));
  }

  /**
   * Called for each registration of this screen whose event name matches. A name with no binding
   * is unregistered so later events skip it, and a name bound to another component is refused.
   * Returns true only when the handler ran without throwing.
   */
  @Override
  public boolean dispatchEvent(Component component, String registeredComponentName, String eventName, Object[] args)
  {
    Symbol name = Symbol.valueOf(registeredComponentName);
    if (!isBoundInFormEnvironment(name))
    {
      EventDispatcher.unregisterEventForDelegation(this, registeredComponentName, eventName);
      return false;
    }
    if (lookupInFormEnvironment(name) != component)
      return false;
    // A missing handler gives Boolean.FALSE, whose cast fails and ends in the error dialog like
    // any handler failure.
    try
    {
      ((Procedure) lookupHandler(registeredComponentName, eventName)).applyN(args);
      return true;
    }
    catch (Throwable e)
    {
      processException(e);
      return false;
    }
  }

  /**
   * Looks for a handler shared by all components of one class, named "any$<simple class
   * name>$<event>", e.g. "any$Button$Click". $define binds none, so this returns at the FALSE
   * check unless one is bound later.
   */
  @Override
  public void dispatchGenericEvent(Component component, String eventName, boolean notAlreadyHandled, Object[] args)
  {
    Object handler = lookupInFormEnvironment(Symbol.valueOf("any$" + getSimpleName(component) + "$" + eventName));
    if (handler == Boolean.FALSE)
      return;
    // The component and notAlreadyHandled go ahead of the event's own arguments; with no event
    // arguments the array holds just those two.
    Object[] handlerArgs = new Object[args.length + 2];
    handlerArgs[0] = component;
    handlerArgs[1] = notAlreadyHandled;
    System.arraycopy(args, 0, handlerArgs, 2, args.length);
    try
    {
      ((Procedure) handler).applyN(handlerArgs);
    }
    catch (Throwable e)
    {
      processException(e);
    }
  }

  public String getSimpleName(Object object)
  {
    return object.getClass().getSimpleName();
  }

  public void androidLogForm(Object message)
  {
    Log.i("YAIL", String.valueOf(message));
  }

  public void sendError(Object error)
  {
    Log.e("YAIL", String.valueOf(error));
  }

  /**
   * Expects a Throwable; the dialog's only button finishes the screen.
   */
  public void processException(Object exception)
  {
    new AlertDialog.Builder(this).setTitle("Runtime Error").setMessage(((Throwable) exception).getMessage())
      .setNeutralButton("End Application", (dialog, which) -> finish()).show();
  }

  static Object lambda2()
  {
    return null;
  }

  static Object lambda3()
  {
    return new ArrayList<Object>();
  }

  static Object lambda4()
  {
    return Boolean.FALSE;
  }

  /**
   * Static like the lambdas below, so it acts on whichever screen MakeEvent last pointed to.
   */
  static Object lambda5()
  {
    MakeEvent.Title("Make Event");
    return Values.empty;
  }

  static Object lambda6()
  {
    return lambda7();
  }

  static Object lambda7()
  {
    MakeEvent.TitleLabel.Text("Make an event");
    return Values.empty;
  }

  static Object lambda8()
  {
    return lambda9();
  }

  static Object lambda9()
  {
    MakeEvent.NameTextBox.Hint("Event name");
    return Values.empty;
  }

  static Object lambda10()
  {
    return lambda11();
  }

  static Object lambda11()
  {
    MakeEvent.DateTextBox.Hint("Date");
    return Values.empty;
  }

  static Object lambda12()
  {
    return lambda13();
  }

  static Object lambda13()
  {
    MakeEvent.LocationTextBox.Hint("Location");
    return Values.empty;
  }

  static Object lambda14()
  {
    return lambda15();
  }

  static Object lambda15()
  {
    MakeEvent.DescriptionTextBox.Hint("Description");
    return Values.empty;
  }

  static Object lambda16()
  {
    return lambda17();
  }

  static Object lambda17()
  {
    MakeEvent.Switch1.Text("All day");
    return Values.empty;
  }

  static Object lambda18()
  {
    return lambda19();
  }

  static Object lambda19()
  {
    MakeEvent.StartTimeTextBox.Hint("Start time");
    return Values.empty;
  }

  static Object lambda20()
  {
    return lambda21();
  }

  static Object lambda21()
  {
    MakeEvent.EndTimeTextBox.Hint("End time");
    return Values.empty;
  }

  static Object lambda22()
  {
    return lambda23();
  }

  static Object lambda23()
  {
    // The message starts hidden; Donewitheventbutton$Click shows it when the name is empty.
    MakeEvent.MessageLabel.Text("Please give the event a name");
    MakeEvent.MessageLabel.Visible(false);
    return Values.empty;
  }

  static Object lambda24()
  {
    return lambda25();
  }

  static Object lambda25()
  {
    MakeEvent.Donewitheventbutton.Text("Done with event");
    return Values.empty;
  }

  static Object lambda26()
  {
    return lambda27();
  }

  static Object lambda27()
  {
    // Moves TinyDB1 to the "KU" preferences file that events are read from and written to; this
    // runs in $define, before Initialize reads "events".
    MakeEvent.TinyDB1.Namespace("KU");
    return Values.empty;
  }
}
