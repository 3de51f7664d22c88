/*
 * Passes the constructor's string through the outer h's access$1900 and hands the result to
 * access$1800 with 23.
 */
package com.igexin.push.core.c;

class s extends com.igexin.push.b.d_2
{
	final h b;
	final String a;

	s(h outer, String value)
	{
		super();
		b = outer;
		a = value;
	}

	@Override
	public void a()
	{
		h.access$1800(h.a(), d, 23, h.access$1900(b, a));
	}
}
