// Stands in for a push SDK internal type that the project's adapters e and f carry (a type only).
package com.pushwoosh.a;

class x {
}
