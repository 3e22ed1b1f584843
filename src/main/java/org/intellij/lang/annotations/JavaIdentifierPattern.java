/*
 * Marks strings that must form a Java identifier: a start character followed by identifier parts.
 */
package org.intellij.lang.annotations;

@Pattern("\\p{javaJavaIdentifierStart}\\p{javaJavaIdentifierPart}*")
public @interface JavaIdentifierPattern {
}
