package reflect

import reflect.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KClass

/**
 * Returns the Java [Class] object corresponding to this class.
 * For a primitive type the matching wrapper class is returned instead.
 */
val <T : Any> KClass<T>.java: Class<T>
    get() {
        // This cast throws ClassCastException when the receiver is not a
        // ClassBasedDeclarationContainer.
        var clazz = (this as ClassBasedDeclarationContainer).jClass
        // Non-primitive classes are returned unchanged.
        if (!clazz.isPrimitive) {
            return clazz as Class<T>
        }
        val name = clazz.name
        if (name != null) {
            // The do/while(false) gives break@switch a target, so an unlisted primitive name
            // leaves clazz as the primitive class itself.
            switch@ do {
                when (name) {
                    "double" -> clazz = java.lang.Double::class.java
                    "int" -> clazz = java.lang.Integer::class.java
                    "byte" -> clazz = java.lang.Byte::class.java
                    "char" -> clazz = java.lang.Character::class.java
                    "long" -> clazz = java.lang.Long::class.java
                    "void" -> clazz = java.lang.Void::class.java
                    "boolean" -> clazz = java.lang.Boolean::class.java
                    "float" -> clazz = java.lang.Float::class.java
                    "short" -> clazz = java.lang.Short::class.java
                    else -> break@switch
                }
            } while (false)
        }
        return clazz as Class<T>
    }
