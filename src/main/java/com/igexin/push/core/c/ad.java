/*
 * Hands f.y to access$1700 with 2, then calls util f.e() when f.c() returns null or text of five
 * characters or fewer.
 */
package com.igexin.push.core.c;

class ad extends com.igexin.push.b.d_2
{
	final h a;

	ad(h outer)
	{
		super();
		a = outer;
	}

	@Override
	public void a()
	{
		h.access$1700(h.a(), d, 2, com.igexin.push.core.f.y);
		String imei = com.igexin.push.util.f.c();
		// The null test comes first so length() is never called on null, and a five-character
		// value still takes the f.e() path.
		if (imei == null || imei.length() <= 5) {
			com.igexin.push.util.f.e();
		}
	}
}
