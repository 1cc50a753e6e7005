package fr.talralor.bdesciences.Classe;

/**
 * One partner, as the web service sends it under "partenaires". The field names are the JSON keys,
 * so Gson carries every field from Activity_ChoisirPartenaires to Activity_Partenaires.
 */
public class Partenaire{

    /**
     * Renaming a field changes the JSON that Gson produces and breaks the comparison in
     * chaqueCategorieNeMontreQueSesPartenaires.
     */
    private String nom;
    private String description;
    private String image;
    private String categorie;

    public Partenaire(String nom, String description, String image, String categorie){
        this.nom = nom;
        this.description = description;
        this.image = image;
        this.categorie = categorie;
    }

    public String getNom(){
        return nom;
    }

    public String getDescription(){
        return description;
    }

    public String getImage(){
        return image;
    }

    public String getCategorie(){
        return categorie;
    }
}
