/*
 * Checks TestUtils reflection helpers on nested fixtures: calling a private method with or without
 * a return type, reaching a private field declared only in the superclass, resolving a name
 * declared in both classes, and failing on an unknown name.
 */
package org.talnonix.test;

import static org.junit.Assert.*;

import org.junit.Test;

public class TestUtilsTest {
	/**
	 * Its private name field is absent from Sub, so lookups on a Sub must reach the superclass.
	 */
	static class Base {
		private String name = "base";
		private int hidden = 1;
	}

	static class Sub extends Base {
		private int hidden = 2;

		private String greet(String who) {
			return "hi " + who;
		}
	}

	@Test
	public void invokesPrivateMethodTypedAndPlain() throws Exception {
		assertEquals("hi a", TestUtils.invokeMethod(String.class, "greet", new Sub(), "a"));
		assertEquals("hi b", TestUtils.invokeMethod("greet", new Sub(), "b"));
	}

	@Test
	public void setsAndGetsInheritedPrivateField() throws Exception {
		Sub sub = new Sub();
		TestUtils.setObjectProperty(sub, "name", "x");
		assertEquals("x", ((Base) sub).name);
		assertEquals("x", TestUtils.getObjectProperty(sub, "name"));
	}

	@Test
	public void subclassFieldHidesSuperclassField() throws Exception {
		Sub sub = new Sub();
		// Both classes declare hidden; the write lands on Sub's copy (5) while Base's keeps 1, so
		// the subclass declaration wins.
		TestUtils.setObjectProperty(sub, "hidden", 5);
		assertEquals(5, sub.hidden);
		assertEquals(1, ((Base) sub).hidden);
		assertEquals(5, TestUtils.getObjectProperty(sub, "hidden"));
	}

	@Test
	public void unknownFieldThrows() {
		Sub sub = new Sub();
		// Setter and getter report a missing field with the same message naming it.
		assertEquals("No such field: nope", assertThrows(NoSuchFieldException.class,
				() -> TestUtils.setObjectProperty(sub, "nope", 1)).getMessage());
		assertEquals("No such field: nope", assertThrows(NoSuchFieldException.class,
				() -> TestUtils.getObjectProperty(sub, "nope")).getMessage());
	}
}
