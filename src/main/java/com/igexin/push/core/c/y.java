/*
 * Hands the constructor's boolean, as the text "true" or "false", to access$1700 on the shared h
 * instance with 40.
 */
package com.igexin.push.core.c;

class y extends com.igexin.push.b.d_2
{
	final h b;
	final boolean a;

	y(h outer, boolean flag)
	{
		super();
		b = outer;
		a = flag;
	}

	@Override
	public void a()
	{
		h.access$1700(h.a(), d, 40, String.valueOf(a));
	}
}
