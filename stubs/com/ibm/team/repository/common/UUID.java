/*
 * Stand-in for the repository's UUID, which no registry serves: a value, equal by its string.
 */
package com.ibm.team.repository.common;

public final class UUID {

    private final String uuidValue;

    private UUID(String uuidValue) {
        this.uuidValue = uuidValue;
    }

    public static UUID generate() {
        return new UUID(java.util.UUID.randomUUID().toString());
    }

    public static UUID valueOf(String uuidValue) {
        if (uuidValue == null) {
            throw new IllegalArgumentException();
        }
        return new UUID(uuidValue);
    }

    public String getUuidValue() {
        return uuidValue;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof UUID && uuidValue.equals(((UUID) obj).uuidValue);
    }

    @Override
    public int hashCode() {
        return uuidValue.hashCode();
    }

    @Override
    public String toString() {
        return uuidValue;
    }
}
