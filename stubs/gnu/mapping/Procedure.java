// Stand-in for Kawa's gnu.mapping.Procedure: what the screen applies.
package gnu.mapping;

public abstract class Procedure
{
  public Object apply0() throws Throwable
  {
    return applyN(new Object[0]);
  }

  public abstract Object applyN(Object[] args) throws Throwable;
}
