/*
 * Dispatches Kawa procedure calls on the MakeEvent screen's module methods by the numeric selector
 * each ModuleMethod carries, split by argument count into apply0, apply1, apply2 and apply4. Each
 * matchN method is the check-first half of a call: it tests argument types, stores the arguments
 * and the procedure in the CallContext with pc set to the argument count, and returns 0, or a
 * negative code when a check fails. The applyN methods cast the arguments, turn a failed cast into
 * a WrongType, and call either a static lambda on MakeEvent or an instance method through the
 * shared $main reference. Selectors not listed in a switch fall through to ModuleBody.
 */
package valvadex.ai_straughan_abigail.KU;

import android.os.Bundle;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

/**
 * Routes calls on the MakeEvent module's methods, by selector, to the screen
 * instance. Negative match results report which argument had the wrong type.
 */
public class MakeEvent$frame extends ModuleBody
{
  /**
   * Screen instance that every instance-method case forwards to. It must be assigned before any
   * such selector runs, or the call throws NullPointerException; the static lambda cases never
   * read it.
   */
  MakeEvent $main;
  
  @Override
  public Object apply0(ModuleMethod method)
    throws Throwable
  {
    // Zero-argument selectors. Most map to static MakeEvent lambdas; 23, 45 and 36 go to handlers
    // on $main, and 19 runs $define only for its side effects.
    switch (method.selector)
    {
    default: 
      return super.apply0(method);
    case 46: 
      return MakeEvent.lambda26();
    case 47: 
      return MakeEvent.lambda27();
    case 18: 
      return MakeEvent.lambda2();
    case 34: 
      return MakeEvent.lambda16();
    case 32: 
      return MakeEvent.lambda14();
    case 27: 
      return MakeEvent.lambda9();
    case 43: 
      return MakeEvent.lambda24();
    case 21: 
      return MakeEvent.lambda4();
    case 23: 
      return this.$main.MakeEvent$Initialize();
    case 38: 
      return MakeEvent.lambda19();
    case 29: 
      return MakeEvent.lambda11();
    case 25: 
      return MakeEvent.lambda7();
    case 40: 
      return MakeEvent.lambda21();
    case 45: 
      return this.$main.Donewitheventbutton$Click();
    case 31: 
      return MakeEvent.lambda13();
    case 19: 
      // $define returns nothing, so Values.empty is returned as the empty result.
      this.$main.$define();
      return Values.empty;
    case 41: 
      return MakeEvent.lambda22();
    case 30: 
      return MakeEvent.lambda12();
    case 24: 
      return MakeEvent.lambda6();
    case 33: 
      return MakeEvent.lambda15();
    case 26: 
      return MakeEvent.lambda8();
    case 22: 
      return MakeEvent.lambda5();
    case 44: 
      return MakeEvent.lambda25();
    case 20: 
      return MakeEvent.lambda3();
    case 39: 
      return MakeEvent.lambda20();
    case 28: 
      return MakeEvent.lambda10();
    case 42: 
      return MakeEvent.lambda23();
    case 37: 
      return MakeEvent.lambda18();
    case 35: 
      return MakeEvent.lambda17();
    case 36: 
      return this.$main.Switch1$Changed();
    }
  }
  
  @Override
  public int match0(ModuleMethod proc, CallContext context)
  {
    // With no arguments there is nothing to type-check, so each listed selector matches
    // unconditionally. Adding a zero-argument selector means adding it to both this switch and
    // apply0.
    switch (proc.selector)
    {
    default: 
      return super.match0(proc, context);
    case 46: 
      context.proc = proc;
      // Kawa's ModuleMethod reads pc as the count of captured arguments when the call proceeds, so
      // 0 here routes the call to apply0.
      context.pc = 0;
      return 0;
    case 47: 
      context.proc = proc;
      context.pc = 0;
      return 0;
    case 18: 
      context.proc = proc;
      context.pc = 0;
      return 0;
    case 34: 
      context.proc = proc;
      context.pc = 0;
      return 0;
    case 32: 
      context.proc = proc;
      context.pc = 0;
      return 0;
    case 27: 
      context.proc = proc;
      context.pc = 0;
      return 0;
    case 43: 
      context.proc = proc;
      context.pc = 0;
      return 0;
    case 21: 
      context.proc = proc;
      context.pc = 0;
      return 0;
    case 23: 
      context.proc = proc;
      context.pc = 0;
      return 0;
    case 38: 
      context.proc = proc;
      context.pc = 0;
      return 0;
    case 29: 
      context.proc = proc;
      context.pc = 0;
      return 0;
    case 25: 
      context.proc = proc;
      context.pc = 0;
      return 0;
    case 40: 
      context.proc = proc;
      context.pc = 0;
      return 0;
    case 45: 
      context.proc = proc;
      context.pc = 0;
      return 0;
    case 31: 
      context.proc = proc;
      context.pc = 0;
      return 0;
    case 19: 
      context.proc = proc;
      context.pc = 0;
      return 0;
    case 41: 
      context.proc = proc;
      context.pc = 0;
      return 0;
    case 30: 
      context.proc = proc;
      context.pc = 0;
      return 0;
    case 24: 
      context.proc = proc;
      context.pc = 0;
      return 0;
    case 33: 
      context.proc = proc;
      context.pc = 0;
      return 0;
    case 26: 
      context.proc = proc;
      context.pc = 0;
      return 0;
    case 22: 
      context.proc = proc;
      context.pc = 0;
      return 0;
    case 44: 
      context.proc = proc;
      context.pc = 0;
      return 0;
    case 20: 
      context.proc = proc;
      context.pc = 0;
      return 0;
    case 39: 
      context.proc = proc;
      context.pc = 0;
      return 0;
    case 28: 
      context.proc = proc;
      context.pc = 0;
      return 0;
    case 42: 
      context.proc = proc;
      context.pc = 0;
      return 0;
    case 37: 
      context.proc = proc;
      context.pc = 0;
      return 0;
    case 35: 
      context.proc = proc;
      context.pc = 0;
      return 0;
    case 36: 
      context.proc = proc;
      context.pc = 0;
      return 0;
    }
  }
  
  @Override
  public Object apply1(ModuleMethod method, Object arg)
    throws Throwable
  {
    // One-argument selectors. Targets that return void yield Values.empty, and selector 7 boxes
    // its boolean result.
    switch (method.selector)
    {
    default: 
      return super.apply1(method, arg);
    case 3: 
      this.$main.androidLogForm(arg);
      return Values.empty;
    case 13: 
      this.$main.sendError(arg);
      return Values.empty;
    case 7: 
      try
      {
        // A failed cast becomes a WrongType that names the procedure and argument 1, so the caller
        // gets a type error for the procedure instead of a bare ClassCastException.
        // The primitive boolean is mapped to the shared Boolean.TRUE/FALSE objects, so identity
        // checks such as the #f test in apply4 still work.
        return this.$main.isBoundInFormEnvironment((Symbol)arg) ? Boolean.TRUE : Boolean.FALSE;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "is-bound-in-form-environment", 1, arg);
      }
    // Selector 5 also appears in apply2: one argument runs the single-argument
    // lookupInFormEnvironment overload, two arguments run the overload that takes a second value.
    case 5: 
      try
      {
        return this.$main.lookupInFormEnvironment((Symbol)arg);
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "lookup-in-form-environment", 1, arg);
      }
    case 14: 
      this.$main.processException(arg);
      return Values.empty;
    case 12: 
      this.$main.addToFormDoAfterCreation(arg);
      return Values.empty;
    case 2: 
      try
      {
        // The cast to Bundle is the only check on this path; any other value becomes a WrongType
        // naming onCreate and argument 1.
        this.$main.onCreate((Bundle)arg);
        return Values.empty;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "onCreate", 1, arg);
      }
    case 1: 
      return this.$main.getSimpleName(arg);
    }
  }
  
  @Override
  public int match1(ModuleMethod proc, Object arg, CallContext context)
  {
    switch (proc.selector)
    {
    default: 
      return super.match1(proc, arg, context);
    // Selectors 3, 13, 12 and 1 accept an argument of any type. The others check its type with
    // instanceof.
    case 3: 
      context.value1 = arg;
      context.proc = proc;
      // pc = 1 records that one argument is held in value1.
      context.pc = 1;
      return 0;
    case 13: 
      context.value1 = arg;
      context.proc = proc;
      context.pc = 1;
      return 0;
    case 7: 
      // Only a Symbol matches; any other value, including null, returns the failure code for
      // argument 1 and leaves the context unchanged.
      if (arg instanceof Symbol)
      {
        context.value1 = arg;
        context.proc = proc;
        context.pc = 1;
        return 0;
      }
      return -786431;
    case 5: 
      if (arg instanceof Symbol)
      {
        context.value1 = arg;
        context.proc = proc;
        context.pc = 1;
        return 0;
      }
      return -786431;
    case 14: 
      if (arg instanceof MakeEvent)
      {
        context.value1 = arg;
        context.proc = proc;
        context.pc = 1;
        return 0;
      }
      return -786431;
    case 12: 
      context.value1 = arg;
      context.proc = proc;
      context.pc = 1;
      return 0;
    case 2: 
      if (arg instanceof MakeEvent)
      {
        context.value1 = arg;
        context.proc = proc;
        context.pc = 1;
        return 0;
      }
      return -786431;
    case 1: 
      context.value1 = arg;
      context.proc = proc;
      context.pc = 1;
      return 0;
    }
  }
  
  @Override
  public Object apply2(ModuleMethod method, Object arg1, Object arg2)
    throws Throwable
  {
    // Two-argument selectors. Selectors 5, 4 and 8 cast their first argument to Symbol; the rest
    // pass both arguments straight through.
    switch (method.selector)
    {
    default: 
      return super.apply2(method, arg1, arg2);
    case 5: 
      try
      {
        return this.$main.lookupInFormEnvironment((Symbol)arg1, arg2);
      }
      catch (ClassCastException e)
      {
        // Only the first argument is cast, so this error always names argument 1; arg2 reaches the
        // method without a type check.
        throw new WrongType(e, "lookup-in-form-environment", 1, arg1);
      }
    case 17: 
      // lookupHandler's result is returned directly, unlike the void adders below, which return
      // Values.empty.
      return this.$main.lookupHandler(arg1, arg2);
    case 11: 
      this.$main.addToGlobalVars(arg1, arg2);
      return Values.empty;
    case 9: 
      this.$main.addToEvents(arg1, arg2);
      return Values.empty;
    case 4: 
      try
      {
        this.$main.addToFormEnvironment((Symbol)arg1, arg2);
        return Values.empty;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "add-to-form-environment", 1, arg1);
      }
    case 8: 
      try
      {
        this.$main.addToGlobalVarEnvironment((Symbol)arg1, arg2);
        return Values.empty;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "add-to-global-var-environment", 1, arg1);
      }
    }
  }
  
  @Override
  public int match2(ModuleMethod proc, Object arg1, Object arg2, CallContext context)
  {
    // Mirrors the casts in apply2: only selectors 5, 4 and 8 test arg1 for Symbol, and no case
    // inspects arg2.
    switch (proc.selector)
    {
    default: 
      return super.match2(proc, arg1, arg2, context);
    case 5: 
      if (arg1 instanceof Symbol)
      {
        context.value1 = arg1;
        context.value2 = arg2;
        context.proc = proc;
        // pc = 2 marks that value1 and value2 both hold arguments.
        context.pc = 2;
        return 0;
      }
      return -786431;
    case 17: 
      context.value1 = arg1;
      context.value2 = arg2;
      context.proc = proc;
      context.pc = 2;
      return 0;
    case 11: 
      context.value1 = arg1;
      context.value2 = arg2;
      context.proc = proc;
      context.pc = 2;
      return 0;
    case 9: 
      context.value1 = arg1;
      context.value2 = arg2;
      context.proc = proc;
      context.pc = 2;
      return 0;
    case 4: 
      if (arg1 instanceof Symbol)
      {
        context.value1 = arg1;
        context.value2 = arg2;
        context.proc = proc;
        context.pc = 2;
        return 0;
      }
      return -786431;
    case 8: 
      if (arg1 instanceof Symbol)
      {
        context.value1 = arg1;
        context.value2 = arg2;
        context.proc = proc;
        context.pc = 2;
        return 0;
      }
      return -786431;
    }
  }
  
  @Override
  public Object apply4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4)
    throws Throwable
  {
    // Declared once outside the switch so cases 15 and 16 can assign them inside separate try
    // blocks and still use them after.
    Component component;
    String componentName;
    String eventName;
    Object[] args;
    switch (method.selector)
    {
    default: 
      return super.apply4(method, arg1, arg2, arg3, arg4);
    case 15: 
      // Each argument is cast in its own try block so the WrongType names its exact position; for
      // example a non-String third argument is reported as argument 3 of dispatchEvent, and the
      // fourth is then never examined.
      try
      {
        component = (Component)arg1;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "dispatchEvent", 1, arg1);
      }
      try
      {
        componentName = (String)arg2;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "dispatchEvent", 2, arg2);
      }
      try
      {
        eventName = (String)arg3;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "dispatchEvent", 3, arg3);
      }
      try
      {
        args = (Object[])arg4;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "dispatchEvent", 4, arg4);
      }
      // The boolean result is returned as the shared Boolean.TRUE or Boolean.FALSE object, the
      // same constants the identity test on the third argument of selector 16 relies on.
      return this.$main.dispatchEvent(component, componentName, eventName, args) ? Boolean.TRUE : Boolean.FALSE;
    case 16: 
      try
      {
        component = (Component)arg1;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "dispatchGenericEvent", 1, arg1);
      }
      try
      {
        eventName = (String)arg2;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "dispatchGenericEvent", 2, arg2);
      }
      // Anything other than #f counts as true
      boolean notAlreadyHandled = arg3 != Boolean.FALSE;
      try
      {
        args = (Object[])arg4;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "dispatchGenericEvent", 4, arg4);
      }
      // dispatchGenericEvent returns nothing, so Values.empty is the result.
      this.$main.dispatchGenericEvent(component, eventName, notAlreadyHandled, args);
      return Values.empty;
    case 10: 
      // addToComponents receives all four arguments unchecked, matching match4, which accepts any
      // values for selector 10.
      this.$main.addToComponents(arg1, arg2, arg3, arg4);
      return Values.empty;
    }
  }
  
  @Override
  public int match4(ModuleMethod proc, Object arg1, Object arg2, Object arg3, Object arg4, CallContext context)
  {
    switch (proc.selector)
    {
    default: 
      return super.match4(proc, arg1, arg2, arg3, arg4, context);
    case 15: 
      // Checks run in argument order and stop at the first failure; value slots filled before it
      // stay set, but proc and pc are written only on success. The failure code rises by one per
      // position, from -786431 for argument 1 to -786428 for argument 4, so a wrong third argument
      // returns -786429.
      if (arg1 instanceof MakeEvent)
      {
        context.value1 = arg1;
        if (arg2 instanceof Component)
        {
          context.value2 = arg2;
          if (arg3 instanceof String)
          {
            context.value3 = arg3;
            if (arg4 instanceof String)
            {
              context.value4 = arg4;
              context.proc = proc;
              context.pc = 4;
              return 0;
            }
            return -786428;
          }
          return -786429;
        }
        return -786430;
      }
      return -786431;
    case 16: 
      if (arg1 instanceof MakeEvent)
      {
        context.value1 = arg1;
        if (arg2 instanceof Component)
        {
          context.value2 = arg2;
          if (arg3 instanceof String)
          {
            context.value3 = arg3;
            // For selector 16 the fourth argument is stored with no type check, so only three
            // positions can fail.
            context.value4 = arg4;
            context.proc = proc;
            context.pc = 4;
            return 0;
          }
          return -786429;
        }
        return -786430;
      }
      return -786431;
    case 10: 
      context.value1 = arg1;
      context.value2 = arg2;
      context.value3 = arg3;
      context.value4 = arg4;
      context.proc = proc;
      context.pc = 4;
      return 0;
    }
  }
}
