/*
 * Passes the constructor's string through the outer h's access$1900 and hands it to access$1800
 * with 50 when the flag is true, or with 49 when it is false.
 */
package com.igexin.push.core.c;

class z extends com.igexin.push.b.d_2
{
	final h c;
	final boolean a;
	final String b;

	z(h outer, boolean flag, String value)
	{
		super();
		c = outer;
		a = flag;
		b = value;
	}

	@Override
	public void a()
	{
		h instance = h.a();
		int type = a ? 50 : 49;
		h.access$1800(instance, d, type, h.access$1900(c, b));
	}
}
