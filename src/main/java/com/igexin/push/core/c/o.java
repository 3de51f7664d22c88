/*
 * Hands f.R, converted with String.valueOf, to access$1700 on the shared h instance with 17.
 */
package com.igexin.push.core.c;

class o extends com.igexin.push.b.d_2
{
	final h a;

	o(h outer)
	{
		super();
		a = outer;
	}

	@Override
	public void a()
	{
		h.access$1700(h.a(), d, 17, String.valueOf(com.igexin.push.core.f.R));
	}
}
