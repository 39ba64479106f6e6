/*
 * Robolectric tests that open MakeEvent as a real activity and check its layout, the switch's
 * effect on the time boxes and the JSON stored under "events". They also check how its frame and
 * dispatchEvent reject calls that are not theirs. Each test opens a fresh screen, which runs
 * onCreate, $define and Initialize, and SharedPreferences persist within a test, so a second
 * opening sees what the first stored. Input goes straight into the views, while clicks go through
 * the views' listeners and so through EventDispatcher.
 */
package valvadex.ai_straughan_abigail.KU;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.TextBox;

import gnu.expr.ModuleMethod;
import gnu.mapping.Symbol;
import gnu.mapping.WrongType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MakeEventTest
{
  private static MakeEvent open()
  {
    // setup() drives create, start and resume, so the screen is defined and initialized on return.
    return Robolectric.buildActivity(MakeEvent.class).setup().get();
  }

  /**
   * Writes into the EditText without firing any event; TextBox.Text reads the view when the button
   * is clicked.
   */
  private static void type(TextBox box, String text)
  {
    ((TextView) box.getView()).setText(text);
  }

  private static String stored(MakeEvent screen)
  {
    // Raw JSON from the "KU" preferences; null means nothing was ever stored.
    return screen.getSharedPreferences("KU", Context.MODE_PRIVATE).getString("events", null);
  }

  @Test
  public void opensWithItsDesignerProperties()
  {
    MakeEvent screen = open();
    assertEquals("Make Event", screen.getActionBar().getTitle());
    // The content view's first child is the Form's column, whose children follow component
    // registration order.
    ViewGroup column = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
    StringBuilder shown = new StringBuilder();
    for (int i = 0; i < column.getChildCount(); i++)
    {
      TextView view = (TextView) column.getChildAt(i);
      // Text when present, otherwise the hint, so labels show their text and empty text boxes
      // their hints.
      shown.append(view.length() > 0 ? view.getText() : view.getHint()).append(';');
    }
    assertEquals("Make an event;Event name;Date;Location;Description;All day;Start time;End time;"
      + "Please give the event a name;Done with event;", shown.toString());
    assertEquals(View.GONE, screen.MessageLabel.getView().getVisibility());
  }

  @Test
  public void switchHidesAndShowsTheTimes()
  {
    MakeEvent screen = open();
    // A click toggles the switch, which fires Changed.
    screen.Switch1.getView().performClick();
    assertEquals(View.GONE, screen.StartTimeTextBox.getView().getVisibility());
    assertEquals(View.GONE, screen.EndTimeTextBox.getView().getVisibility());
    screen.Switch1.getView().performClick();
    assertEquals(View.VISIBLE, screen.StartTimeTextBox.getView().getVisibility());
    assertEquals(View.VISIBLE, screen.EndTimeTextBox.getView().getVisibility());
  }

  @Test
  public void eventsOfTwoOpeningsAreStored()
  {
    MakeEvent first = open();
    type(first.NameTextBox, "Fair");
    type(first.DateTextBox, "1 May");
    type(first.LocationTextBox, "Park");
    type(first.DescriptionTextBox, "Stalls");
    // Switch on, so the first event's time is "All day".
    first.Switch1.getView().performClick();
    first.Donewitheventbutton.getView().performClick();
    assertTrue(first.isFinishing());
    // This opening's Initialize loads the first event and appends to it. Its switch is off, so the
    // times are joined and the blank fields are stored as empty strings.
    MakeEvent second = open();
    type(second.NameTextBox, "Talk");
    type(second.StartTimeTextBox, "9:00");
    type(second.EndTimeTextBox, "10:00");
    second.Donewitheventbutton.getView().performClick();
    assertEquals("[[\"Fair\",\"1 May\",\"Park\",\"Stalls\",\"All day\"],[\"Talk\",\"\",\"\",\"\",\"9:00 - 10:00\"]]", stored(second));
  }

  @Test
  public void emptyNameShowsTheMessageAndStoresNothing()
  {
    MakeEvent screen = open();
    screen.Donewitheventbutton.getView().performClick();
    assertEquals(View.VISIBLE, screen.MessageLabel.getView().getVisibility());
    assertNull(stored(screen));
    assertFalse(screen.isFinishing());
  }

  @Test
  public void frameRefusesWrongCallsAndLooksUpNames() throws Throwable
  {
    MakeEvent screen = open();
    // The expectations below show that selector 5 takes a Symbol and an optional default.
    ModuleMethod lookup = new ModuleMethod(screen.$frame, 5, Symbol.valueOf("lookup-in-form-environment"));
    WrongType wrong = assertThrows(WrongType.class, () -> lookup.applyN(new Object[] {"TitleLabel"}));
    assertTrue(wrong.getMessage().startsWith("Argument #1 "));
    // An unknown selector finds no match and fails with IllegalArgumentException.
    assertThrows(IllegalArgumentException.class, () -> new ModuleMethod(screen.$frame, 99, null).apply0());
    assertSame(Boolean.FALSE, lookup.applyN(new Object[] {Symbol.valueOf("Nothing")}));
    assertEquals("default", lookup.applyN(new Object[] {Symbol.valueOf("Nothing"), "default"}));
    assertSame(screen.TitleLabel, lookup.applyN(new Object[] {Symbol.valueOf("TitleLabel")}));
  }

  @Test
  public void dispatchEventRefusesWhatIsNotItsOwn()
  {
    MakeEvent screen = open();
    EventDispatcher.registerEventForDelegation(screen, "Ghost", "Click");
    // The name is not bound, so dispatch returns false and removes the Ghost registration.
    assertFalse(screen.dispatchEvent(screen.TitleLabel, "Ghost", "Click", new Object[0]));
    screen.addToFormEnvironment(Symbol.valueOf("Ghost"), screen.TitleLabel);
    screen.addToFormEnvironment(Symbol.valueOf("Ghost$Click"), new ModuleMethod(screen.$frame, 45, null));
    // With Ghost unregistered, the only Click registration is Donewitheventbutton, which is bound
    // to another component. Nothing handles the click, as the still hidden message shows.
    assertFalse(EventDispatcher.dispatchEvent(screen.TitleLabel, "Click"));
    // Right name but wrong component, so the identity check refuses it.
    assertFalse(screen.dispatchEvent(screen.TitleLabel, "Donewitheventbutton", "Click", new Object[0]));
    assertEquals(View.GONE, screen.MessageLabel.getView().getVisibility());
    // The handler's selector is unknown, so applying it throws, the error dialog appears and
    // dispatch returns false.
    screen.addToFormEnvironment(Symbol.valueOf("Donewitheventbutton$Click"), new ModuleMethod(screen.$frame, 99, null));
    assertFalse(screen.dispatchEvent(screen.Donewitheventbutton, "Donewitheventbutton", "Click", new Object[0]));
    assertEquals("Runtime Error", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
  }
}
