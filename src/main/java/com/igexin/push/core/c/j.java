/*
 * Hands the long given to the constructor, as decimal text, to access$1700 on the shared h
 * instance with 21.
 */
package com.igexin.push.core.c;

class j extends com.igexin.push.b.d_2
{
	final h b;
	final long a;

	j(h outer, long value)
	{
		super();
		b = outer;
		a = value;
	}

	@Override
	public void a()
	{
		h.access$1700(h.a(), d, 21, String.valueOf(a));
	}
}
