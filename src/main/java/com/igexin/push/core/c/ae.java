/*
 * Hands f.z to access$1700 on the shared h instance with 46.
 */
package com.igexin.push.core.c;

class ae extends com.igexin.push.b.d_2
{
	final h a;

	ae(h outer)
	{
		super();
		a = outer;
	}

	@Override
	public void a()
	{
		h.access$1700(h.a(), d, 46, com.igexin.push.core.f.z);
	}
}
