/*
 * Converts between a list of enum constants and a set of their names.
 */
package com.bosch.de.pt.euserapp.settingstypes;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class EnumConverter<T extends Enum<T>>
{
    public Set<String> toNames(List<T> enums)
    {
        // Duplicates collapse and order is lost, so [A, A, B] gives {A, B}.
        Set<String> names = new HashSet<>(enums.size());
        for (T t : enums)
        {
            names.add(t.name());
        }
        return names;
    }

    public List<T> toEnums(Set<String> names, Class<T> cls)
    {
        List<T> enums = new ArrayList<>(names.size());
        for (String name : names)
        {
            // Enum.valueOf throws IllegalArgumentException for a name with no matching constant;
            // the list order follows the set's iteration.
            enums.add(Enum.valueOf(cls, name));
        }
        return enums;
    }
}
