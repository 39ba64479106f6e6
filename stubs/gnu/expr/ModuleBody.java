// Stand-in for Kawa's gnu.expr.ModuleBody: the fallbacks for selectors that a module frame lacks.
package gnu.expr;

import gnu.mapping.CallContext;

public class ModuleBody
{
  /**
   * Every failed match gets this single code in this stub, whereas Kawa's ModuleBody reports too
   * few or too many arguments with separate codes.
   */
  static final int NO_MATCH = -1;

  public int match0(ModuleMethod proc, CallContext context)
  {
    return NO_MATCH;
  }

  public int match1(ModuleMethod proc, Object arg, CallContext context)
  {
    return NO_MATCH;
  }

  public int match2(ModuleMethod proc, Object arg1, Object arg2, CallContext context)
  {
    return NO_MATCH;
  }

  public int match4(ModuleMethod proc, Object arg1, Object arg2, Object arg3, Object arg4, CallContext context)
  {
    return NO_MATCH;
  }

  public Object apply0(ModuleMethod method) throws Throwable
  {
    throw unknown(method);
  }

  public Object apply1(ModuleMethod method, Object arg) throws Throwable
  {
    throw unknown(method);
  }

  public Object apply2(ModuleMethod method, Object arg1, Object arg2) throws Throwable
  {
    throw unknown(method);
  }

  public Object apply4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4) throws Throwable
  {
    throw unknown(method);
  }

  private static RuntimeException unknown(ModuleMethod method)
  {
    return new IllegalStateException("no procedure with selector " + method.selector);
  }
}
