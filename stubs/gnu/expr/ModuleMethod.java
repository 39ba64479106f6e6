// Stand-in for Kawa's gnu.expr.ModuleMethod: a procedure of a module, found by its selector.
package gnu.expr;

import gnu.mapping.CallContext;
import gnu.mapping.Procedure;
import gnu.mapping.WrongType;

public class ModuleMethod extends Procedure
{
  private static final int WRONG_TYPE = -786432;
  private final ModuleBody module;
  public final int selector;
  private final Object name;

  public ModuleMethod(ModuleBody module, int selector, Object name)
  {
    this.module = module;
    this.selector = selector;
    this.name = name;
  }

  @Override
  public Object applyN(Object[] args) throws Throwable
  {
    CallContext context = new CallContext();
    int n = args.length;
    // Only calls with 0, 1, 2 or 4 arguments reach the module here; Kawa's ModuleMethod also has
    // match3 and matchN for other counts.
    int code = n == 0 ? module.match0(this, context)
      : n == 1 ? module.match1(this, args[0], context)
      : n == 2 ? module.match2(this, args[0], args[1], context)
      : n == 4 ? module.match4(this, args[0], args[1], args[2], args[3], context) : ModuleBody.NO_MATCH;
    int argument = code - WRONG_TYPE;
    if (argument > 0 && argument <= n)
      throw new WrongType(null, String.valueOf(name), argument, args[argument - 1]);
    if (code != 0)
      throw new IllegalArgumentException(name + " takes no call with these " + n + " arguments");
    switch (context.pc)
    {
    case 0:
      return module.apply0(this);
    case 1:
      return module.apply1(this, context.value1);
    case 2:
      return module.apply2(this, context.value1, context.value2);
    default:
      return module.apply4(this, context.value1, context.value2, context.value3, context.value4);
    }
  }
}
