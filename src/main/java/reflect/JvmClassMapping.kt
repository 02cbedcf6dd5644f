/*
 * Converts a KClass to its Java Class through the underlying jClass and boxes primitives. A class
 * that is not primitive is returned as it is. A primitive one is matched by name against the nine
 * Java primitive names, void included, and replaced with its wrapper class.
 */
package reflect

import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KClass

/**
 * Returns the Java [Class] object corresponding to this class.
 * For a primitive type the matching wrapper class is returned instead.
 */
val <T : Any> KClass<T>.java: Class<T>
    get() {
        // The cast assumes the KClass is backed by ClassBasedDeclarationContainer and throws
        // ClassCastException otherwise.
        var clazz = (this as ClassBasedDeclarationContainer).jClass
        if (!clazz.isPrimitive) {
            return clazz as Class<T>
        }
        val name = clazz.name
        if (name != null) {
            // The do-while(false) gives a labelled block that the else branch can break out of,
            // leaving clazz unchanged; "int", for example, becomes java.lang.Integer.
            switch@ do {
                when (name) {
                    "double" -> clazz = Double::class.javaObjectType
                    "int" -> clazz = Int::class.javaObjectType
                    "byte" -> clazz = Byte::class.javaObjectType
                    "char" -> clazz = Char::class.javaObjectType
                    "long" -> clazz = Long::class.javaObjectType
                    "void" -> clazz = Void::class.javaObjectType
                    "boolean" -> clazz = Boolean::class.javaObjectType
                    "float" -> clazz = Float::class.javaObjectType
                    "short" -> clazz = Short::class.javaObjectType
                    else -> break@switch
                }
            } while (false)
        }
        return clazz as Class<T>
    }
