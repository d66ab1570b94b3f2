package com.talmevia.megabite;

public final class R {
    private R() {
    }

    public static final class anim {
        public static int fade_transition = 2130771996;

        private anim() {
        }
    }

    public static final class array {
        public static int concepto_array = 2130903040;
        public static int package_array = 2130903041;
        public static int service_array = 2130903042;
        public static int status_array = 2130903043;
        public static int type_array = 2130903044;

        private array() {
        }
    }

    public static final class color {
        public static int black = 2131099681;
        public static int white = 2131100533;

        private color() {
        }
    }

    public static final class drawable {
        public static int baseline_account_box_24 = 2131230858;
        public static int baseline_attach_money_24 = 2131230859;
        public static int baseline_chat_24 = 2131230860;
        public static int baseline_door_front_24 = 2131230861;
        public static int baseline_insert_drive_file_24 = 2131230862;
        public static int eco = 2131230895;
        public static int ic_launcher_background = 2131230910;
        public static int ic_launcher_foreground = 2131230911;
        public static int ic_logo_background = 2131230912;
        public static int logo = 2131230922;
        public static int textocolor = 2131231148;

        private drawable() {
        }
    }

    public static final class id {
        public static int bottonNav = 2131296367;
        public static int btnAcceder = 2131296381;
        public static int btnAgregar = 2131296382;
        public static int btnBuscar = 2131296383;
        public static int btnClose = 2131296384;
        public static int btnGuardar = 2131296385;
        public static int btnLoadPDF = 2131296386;
        public static int btnLoadPhoto = 2131296387;
        public static int btnTakePhoto = 2131296388;
        public static int btnUploadImages = 2131296389;
        public static int button_submit = 2131296391;
        public static int clearButton = 2131296424;
        public static int clienteTextView = 2131296426;
        public static int contactoTextView = 2131296439;
        public static int cv = 2131296456;
        public static int descriptionTextView = 2131296477;
        public static int direccionTextView = 2131296486;
        public static int eContrasena = 2131296504;
        public static int eCorreo = 2131296505;
        public static int editTextNotas = 2131296511;
        public static int edittext_ip = 2131296514;
        public static int edittext_notes = 2131296515;
        public static int emailTextView = 2131296517;
        public static int etBuscar = 2131296527;
        public static int etCliente = 2131296528;
        public static int etIdCliente = 2131296529;
        public static int etMonto = 2131296530;
        public static int etReferencia = 2131296531;
        public static int exit = 2131296543;
        public static int fechaTextView = 2131296554;
        public static int frame_layout = 2131296571;
        public static int gridView = 2131296588;
        public static int gvEquipos = 2131296592;
        public static int idClienteTextView = 2131296607;
        public static int imageView = 2131296612;
        public static int imgFace = 2131296613;
        public static int imgWhats = 2131296614;
        public static int inputBusqueda = 2131296619;
        public static int linearLayout = 2131296639;
        public static int lvEquipos1 = 2131296645;
        public static int main = 2131296647;
        public static int motivoTextView = 2131296687;
        public static int notasTextView = 2131296731;
        public static int sSucursal = 2131296798;
        public static int saveButton = 2131296801;
        public static int searchText = 2131296812;
        public static int signature_view = 2131296840;
        public static int spinner_concepto = 2131296852;
        public static int spinner_node = 2131296853;
        public static int spinner_sector = 2131296854;
        public static int spinner_sectorial = 2131296855;
        public static int tabLayout = 2131296886;
        public static int telefonoTextView = 2131296901;
        public static int textview_idCliente = 2131296925;
        public static int textview_latitude = 2131296926;
        public static int textview_longitude = 2131296927;
        public static int ticket = 2131296928;
        public static int ticketRecyclerView = 2131296929;
        public static int txtBienvenidos = 2131296961;
        public static int txtDatosGenerales = 2131296962;
        public static int txtResultado = 2131296963;
        public static int txtSoporte = 2131296964;
        public static int txtTelefono = 2131296965;
        public static int viewPager = 2131296972;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_home = 2131492892;
        public static int activity_login = 2131492893;
        public static int activity_ticket_detail = 2131492894;
        public static int activity_ticket_tab = 2131492895;
        public static int fragment_tab01 = 2131492914;
        public static int fragment_tab02 = 2131492915;
        public static int fragment_tab03 = 2131492916;
        public static int fragment_tab04 = 2131492917;
        public static int fragment_tab05 = 2131492918;
        public static int fragment_tab06 = 2131492919;
        public static int fragment_ticket = 2131492920;
        public static int list_tickets = 2131492923;

        private layout() {
        }
    }

    public static final class menu {
        public static int bottom_nav_menu = 2131623936;

        private menu() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131689472;
        public static int ic_launcher_foreground = 2131689473;
        public static int ic_launcher_round = 2131689474;
        public static int ic_logo_foreground = 2131689475;
        public static int ic_logo_round = 2131689476;
        public static int icono_fb = 2131689477;
        public static int icono_fb_02 = 2131689478;
        public static int icono_wa = 2131689479;
        public static int icono_whats_02 = 2131689480;
        public static int icono_whats_03 = 2131689481;
        public static int icono_whats_04 = 2131689482;
        public static int png_wha = 2131689483;
        public static int pngegg = 2131689484;
        public static int pngface = 2131689485;

        private mipmap() {
        }
    }

    public static final class string {
        public static int app_name = 2131820572;
        public static int card_btnUpdate = 2131820587;
        public static int card_contacto = 2131820588;
        public static int card_nombre = 2131820589;
        public static int card_titulo = 2131820590;
        public static int chat_fragment = 2131820594;
        public static int hello_blank_fragment = 2131820632;
        public static int hello_blank_fragmentTab02 = 2131820633;
        public static int login_boton_acceder = 2131820639;
        public static int login_pass = 2131820640;
        public static int login_user = 2131820641;
        public static int login_welcome = 2131820642;
        public static int pay_saldo = 2131820752;
        public static int pay_saldoPendiente = 2131820753;
        public static int pay_tituloCta = 2131820754;
        public static int pay_tituloPagos = 2131820755;
        public static int ticketD_btnClose = 2131821113;
        public static int ticketD_calle = 2131821114;
        public static int ticketD_client = 2131821115;
        public static int ticketD_clientId = 2131821116;
        public static int ticketD_description = 2131821117;
        public static int ticketD_email = 2131821118;
        public static int ticketD_fecha = 2131821119;
        public static int ticketD_motivo = 2131821120;
        public static int ticketD_notes = 2131821121;
        public static int ticketD_telefono = 2131821122;
        public static int ticketD_titulo = 2131821123;
        public static int ticket_btnCrear = 2131821124;
        public static int ticket_descripcion = 2131821125;
        public static int ticket_domicilio = 2131821126;
        public static int ticket_fragment = 2131821127;
        public static int ticket_redes = 2131821128;
        public static int ticket_soporte = 2131821129;
        public static int ticket_telefono = 2131821130;
        public static int ticket_ticket = 2131821131;

        private string() {
        }
    }

    public static final class style {
        public static int Base_Theme_MegaBite = 2131886200;
        public static int Theme_MegaBite = 2131886767;
        public static int mySpinner = 2131887270;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2132017152;
        public static int data_extraction_rules = 2132017153;
        public static int file_paths = 2132017154;

        private xml() {
        }
    }
}
