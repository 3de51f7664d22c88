/*
 * Hands f.H, converted with String.valueOf, to access$1700 on the shared h instance with 8.
 */
package com.igexin.push.core.c;

class t extends com.igexin.push.b.d_2
{
	final h a;

	t(h outer)
	{
		super();
		a = outer;
	}

	@Override
	public void a()
	{
		h.access$1700(h.a(), d, 8, String.valueOf(com.igexin.push.core.f.H));
	}
}
