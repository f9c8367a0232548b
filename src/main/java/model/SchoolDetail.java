package model;

public class SchoolDetail {
}
