/*
 * Hands f.G, converted with String.valueOf, to access$1700 on the shared h instance with 6.
 */
package com.igexin.push.core.c;

class w extends com.igexin.push.b.d_2
{
	final h a;

	w(h outer)
	{
		super();
		a = outer;
	}

	@Override
	public void a()
	{
		h.access$1700(h.a(), d, 6, String.valueOf(com.igexin.push.core.f.G));
	}
}
