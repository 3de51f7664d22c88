/*
 * Hands f.O, converted with String.valueOf, to access$1700 on the shared h instance with 15.
 */
package com.igexin.push.core.c;

class m extends com.igexin.push.b.d_2
{
	final h a;

	m(h outer)
	{
		super();
		a = outer;
	}

	@Override
	public void a()
	{
		h.access$1700(h.a(), d, 15, String.valueOf(com.igexin.push.core.f.O));
	}
}
